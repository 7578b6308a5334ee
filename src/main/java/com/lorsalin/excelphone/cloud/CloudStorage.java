/*
 * Wraps one OSS client for the course videos. getInstance builds it once, lazily and under a lock,
 * from ServiceConfig's endpoint and keys, which are read only then; later changes reach only
 * ossBucket, which every call reads. listFiles lists a prefix asynchronously and reports through
 * ListCallback on the SDK's thread, so callers move to the main thread themselves; getSignedUrl
 * signs a time-limited URL for one object.
 */
package com.lorsalin.excelphone.cloud;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.lorsalin.excelphone.App;
import com.lorsalin.excelphone.util2.ServiceConfig;

import java.util.ArrayList;
import java.util.List;

/** The course videos in the OSS bucket of ServiceConfig. */
public class CloudStorage {
    /**
     * 3600 seconds, one hour: the lifetime of each signed URL.
     */
    private static final long SIGNED_URL_SECONDS = 3600;
    private static CloudStorage instance;
    private final OSS oss;

    private CloudStorage() {
        ClientConfiguration conf = new ClientConfiguration();
        // The Host header the SDK sends when the endpoint is an IP address.
        conf.setIpWithHeader(Uri.parse(ServiceConfig.ossEndpoint).getAuthority());
        oss = new OSSClient(App.getContext(), ServiceConfig.ossEndpoint,
                new OSSPlainTextAKSKCredentialProvider(ServiceConfig.ossAccessKeyId, ServiceConfig.ossAccessKeySecret), conf);
    }

    /**
     * synchronized keeps two threads from building two clients.
     */
    public static synchronized CloudStorage getInstance() {
        if (instance == null) {
            instance = new CloudStorage();
        }
        return instance;
    }

    /**
     * Lists the files under prefix on the SDK's threads, leaving out folder markers (keys ending
     * in "/"), and hands callback the List of FileEntry, or null when the listing fails.
     */
    public void listFiles(String prefix, ListCallback callback) {
        ListObjectsRequest request = new ListObjectsRequest(ServiceConfig.ossBucket);
        request.setPrefix(prefix);
        oss.asyncListObjects(request, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                List<FileEntry> entries = new ArrayList<>();
                for (OSSObjectSummary summary : result.getObjectSummaries()) {
                    // Example: under the prefix video/, the keys video/ and video/a.mp4 give one
                    // FileEntry, for video/a.mp4.
                    if (!summary.getKey().endsWith("/")) {
                        entries.add(new FileEntry(summary.getKey()));
                    }
                }
                callback.onResult(entries);
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
                // Client and service failures both become null, so callers cannot tell them apart.
                callback.onResult(null);
            }
        });
    }

    /** A URL that plays the object for an hour, or null when it can't be signed. */
    public String getSignedUrl(String objectKey) {
        try {
            return oss.presignConstrainedObjectURL(ServiceConfig.ossBucket, objectKey, SIGNED_URL_SECONDS);
        } catch (ClientException e) {
            return null;
        }
    }
}
