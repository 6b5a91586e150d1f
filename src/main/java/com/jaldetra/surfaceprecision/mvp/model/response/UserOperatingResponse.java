/*
 * Holds the reply to user operations, plus a path that only the client sets.
 */
package com.jaldetra.surfaceprecision.mvp.model.response;

import com.jaldetra.surfaceprecision.mvp.model.entity.User;

/**
 * 用户操作的返回体：新增的成员、主成员id、上传文件的地址；localPath 只在本地使用
 */
public class UserOperatingResponse {
    private User users;
    private Long msuid;
    private String path;
    /**
     * Being transient, localPath is skipped by Gson and by Java serialization, so it never comes
     * from the server and is never sent to it.
     */
    private transient String localPath;

    public User getUsers() {
        return users;
    }

    public Long getMsuid() {
        // A null msuid (absent from the JSON) is returned as 0L, so callers never unbox a null.
        return msuid == null ? 0L : msuid;
    }

    public String getPath() {
        return path;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
