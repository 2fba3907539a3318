package com.lorbedor.domain.interactor.qiniu;

/**
 * Progress of an upload to the file store.
 */
public class QiNiuUploadResult {

    /**
     * 0 to 1.
     */
    public double percent;

    public QiNiuUploadResult(double percent) {
        this.percent = percent;
    }
}
