// Stand-in for material-dialogs 0.9's DialogAction (the served build needs the old support library).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
