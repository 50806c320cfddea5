// Stand-in for NoHttp's DownloadQueue (not served): the app only hands the instance around, it downloads nothing through it.
package com.yanzhenjie.nohttp.download;

public class DownloadQueue {
}
