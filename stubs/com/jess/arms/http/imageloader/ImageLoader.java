// Stand-in for MVPArms' ImageLoader (not served here): injected into presenters, none of which
// loads an image through it.
package com.jess.arms.http.imageloader;

public final class ImageLoader {
}
