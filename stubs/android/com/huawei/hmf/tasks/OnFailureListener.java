package com.huawei.hmf.tasks;

// Stand-in for HMF OnFailureListener.
public interface OnFailureListener {
    void onFailure(Exception e);
}
