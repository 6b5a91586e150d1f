// Stand-in for the yzq zxing library's ZxingConfig (not served here): scanner settings passed to
// CaptureActivity under the extra "zxingConfig"; the stand-in scanner reads none of them.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    public void setFullScreenScan(boolean fullScreenScan) {
    }
}
