// Stand-in for XUpdate's failure listener (com.xuexiang:xupdate-lib): told when an update check
// ends with no update offered.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
