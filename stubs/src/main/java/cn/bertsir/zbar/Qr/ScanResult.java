// Stand-in for zBarLibary's Qr.ScanResult (not served): the text of a scanned code.
package cn.bertsir.zbar.Qr;

public class ScanResult {
    public String content;

    public ScanResult(String content) {
        this.content = content;
    }
}
