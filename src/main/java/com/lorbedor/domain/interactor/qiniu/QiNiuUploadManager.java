package com.lorbedor.domain.interactor.qiniu;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.mylibs.utils.FileUtil;
import com.qiniu.android.storage.UpCancellationSignal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import rx.Observable;
import rx.Subscriber;

/**
 * Uploads files to the file store of the server: the bytes are POSTed to
 * "&lt;base address&gt;upload?key=&lt;key&gt;", where the stored file is then found as
 * "&lt;base address&gt;upload/&lt;key&gt;".
 */
public class QiNiuUploadManager {
    private static final int CHUNK = 8 * 1024;

    private final OkHttpClient mClient = new OkHttpClient();
    private final HttpUrl mUploadUrl;

    public QiNiuUploadManager(String baseUrl) {
        mUploadUrl = HttpUrl.parse(baseUrl).newBuilder().addPathSegment("upload").build();
    }

    /**
     * Uploads the file at info.originalFileFullPath under a new key, with the progress (0 to 1)
     * after each chunk. On completion info.result tells whether the server took it, and when it
     * did, info.key and info.server name the stored file. A cancelled signal ends it with an
     * error.
     */
    public Observable<QiNiuUploadResult> upload(final AttachmentUploadInfo info, final UpCancellationSignal signal) {
        return Observable.create(new Observable.OnSubscribe<QiNiuUploadResult>() {
            @Override
            public void call(Subscriber<? super QiNiuUploadResult> subscriber) {
                File file = new File(info.originalFileFullPath);
                String key = UUID.randomUUID().toString() + FileUtil.getFileExt(file.getName());
                Request request = new Request.Builder()
                        .url(mUploadUrl.newBuilder().addQueryParameter("key", key).build())
                        .post(new ProgressBody(file, signal, subscriber))
                        .build();
                try (Response response = mClient.newCall(request).execute()) {
                    info.result = response.isSuccessful();
                    if (info.result) {
                        info.key = key;
                        info.server = mUploadUrl.toString();
                    }
                } catch (IOException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        }).onBackpressureLatest(); // progress comes per chunk, faster than a busy main thread takes it
    }

    /** The file's bytes, reporting the share sent after each chunk. */
    private static class ProgressBody extends RequestBody {
        private final File mFile;
        private final UpCancellationSignal mSignal;
        private final Subscriber<? super QiNiuUploadResult> mSubscriber;

        ProgressBody(File file, UpCancellationSignal signal, Subscriber<? super QiNiuUploadResult> subscriber) {
            mFile = file;
            mSignal = signal;
            mSubscriber = subscriber;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = mFile.length();
            long sent = 0;
            byte[] buffer = new byte[CHUNK];
            try (InputStream in = new FileInputStream(mFile)) {
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (mSignal.isCancelled()) {
                        throw new IOException("upload cancelled");
                    }
                    sink.write(buffer, 0, read);
                    sent += read;
                    mSubscriber.onNext(new QiNiuUploadResult((double) sent / total));
                }
            }
        }
    }
}
