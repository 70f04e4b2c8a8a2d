package com.garletor.teacher.manage;

/**
 * Callbacks of AndroidDownloadManager, called on the thread that runs download().
 */
public interface AndroidDownloadManagerListener {

    void onPrepare();

    void onSuccess(String path);

    void onFailed(Throwable throwable);
}
