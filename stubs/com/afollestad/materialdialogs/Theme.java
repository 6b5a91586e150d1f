// Stand-in for material-dialogs 0.9's Theme (the served build needs the old support library).
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
