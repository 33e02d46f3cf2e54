/*
 * Files to upload keyed by form field name, with an optional progress listener.
 */
package commonlibrary.volley;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @desc: 文件上传参数
 */
public class UpLoaderParam {
    /**
     * Insertion order is kept, so files are written in the order they were put; reusing a name
     * replaces the earlier file.
     */
    private final Map<String, File> files = new LinkedHashMap<>();
    private Response.LoadingListener loadingListener;
    private boolean isAes;

    public void put(String name, File file) {
        files.put(name, file);
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public void setLoadingListener(Response.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public Response.LoadingListener getLoadingListener() {
        return loadingListener;
    }

    public void setIsAes(boolean isAes) {
        this.isAes = isAes;
    }
}
