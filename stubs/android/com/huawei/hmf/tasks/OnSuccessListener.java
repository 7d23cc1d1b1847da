package com.huawei.hmf.tasks;

// Stand-in for HMF OnSuccessListener.
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
