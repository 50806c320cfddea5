/*
 * Static logging helper. The one-argument d/e/i/v/w methods log under the fixed tag from
 * StringTag, and the two-argument ones under a caller-given tag. Both kinds route through
 * LogContrl, which maps an Android log priority to the matching LogUtils tag method. The
 * three-argument e writes straight to android.util.Log, but only while isDebug is true. Stack
 * helpers read the current thread's stack at a given depth to return a class, file, method or
 * line, and get also prints one "执行追踪" line per frame, built by logLink.
 */
package com.evsarel.common.utils;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.evsarel.StringTag;

import java.util.Formatter;

/**
 * 日志工具类
 */
public class L {

    /**
     * Throwing here keeps even a reflective call from creating an instance.
     */
    private L(){
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Only the three-argument e(tag, msg, e) reads this flag.
     */
    public static boolean isDebug = true;

    private static final String TAG = StringTag.debugTag;

    /**
     * Default frame index that processTagAndHead reads from its Throwable trace, clamped to the
     * last frame.
     */
    private static int logStackDeep = 8;


    // log日志
    private static void LogContrl(int type, String tag, String msg) {
        // 7 is Log.ASSERT and goes to aTag; any priority not listed falls back to dTag.
        if (type == 7) {
            // loger工具
            LogUtils.aTag(tag, msg);
        } else if (type == Log.DEBUG) {
            LogUtils.dTag(tag, msg);
        } else if (type == Log.ERROR) {
            LogUtils.eTag(tag, msg);
        } else if (type == Log.INFO) {
            LogUtils.iTag(tag, msg);
        } else if (type == Log.VERBOSE) {
            LogUtils.vTag(tag, msg);
        } else if (type == Log.WARN) {
            LogUtils.wTag(tag, msg);
        } else {
            LogUtils.dTag(tag, msg);
        }
    }

    // log日志, 类型7和DEBUG不输出
    private static void logByLevel(int type, String tag, String msg) {
        // Unlisted priorities reach Log.d in the last branch, so unlike 7 and DEBUG they are
        // printed.
        if (type == 7) {

        } else if (type == Log.DEBUG) {

        } else if (type == Log.ERROR) {
            Log.e(tag, msg);
        } else if (type == Log.INFO) {
            Log.i(tag, msg);
        } else if (type == Log.VERBOSE) {
            Log.v(tag, msg);
        } else if (type == Log.WARN) {
            Log.w(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * 日志输出，使用固定TAG
     *
     * @param msg 日志内容
     */
    public static void d(String msg) {
        LogContrl(Log.DEBUG, TAG, msg);
    }

    /**
     * 日志输出，使用固定TAG
     *
     * @param msg 日志内容
     */
    public static void e(String msg) {
        LogContrl(Log.ERROR, TAG, msg);
    }

    // 根据堆栈深度获取连接
    public static String get(int stackDeep) {
        StringBuilder result = new StringBuilder();
        // Example: with 20 frames, stackDeep 5 covers frames 0 to 4, while stackDeep 50 or a
        // negative value covers 19 frames, all but the last.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        int lengthStack = elements.length - 1;
        if (stackDeep <= lengthStack && stackDeep >= 0) {
            lengthStack = stackDeep;
        }
        for (int i = 0; i < lengthStack; i++) {
            StackTraceElement invoker = elements[i];
            String className = invoker.getClassName();
            String methodName = invoker.getMethodName();
            String fileName = invoker.getFileName();
            int line = invoker.getLineNumber();
            result.append("执行文件:" + fileName + "类:" + className + "方法:" + methodName
                    + "行数:" + line);
            // The separator goes only between entries, so the result has no trailing newline.
            if (i != lengthStack - 1) {
                result.append("\n");
            }

            TagHead tagHead = logLink(invoker);
            // Besides building the result, each visited frame is printed to logcat at INFO with
            // logLink's header.
            Log.println(Log.INFO, "执行追踪", tagHead.fileHead);

        }
        return result.toString();
    }

    public static String getClassName(int stackDeep) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // A depth past the last index falls back to the outermost frame; callers must pass a
        // non-negative depth, since nothing raises a negative one.
        int index = elements.length - 1;
        if (stackDeep <= index) {
            index = stackDeep;
        }
        // Same clamp as getClassName; the file name is null when the frame carries no source info.
        StackTraceElement invoker = elements[index];
        String className = invoker.getClassName();
        return className;
    }

    public static String getFileName(int stackDeep) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        int index = elements.length - 1;
        if (stackDeep <= index) {
            index = stackDeep;
        }
        StackTraceElement invoker = elements[index];
        String fileName = invoker.getFileName();
        return fileName;
    }

    // 连接类
    static class TagHead {

        String tag;
        String[] consoleHead;
        String fileHead;

        TagHead(String tag, String[] consoleHead, String fileHead) {
            this.tag = tag;
            this.consoleHead = consoleHead;
            this.fileHead = fileHead;
        }
    }

    public static int getLineNumber(int stackDeep) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // Same clamp as getClassName; the line is negative when the frame has no line information.
        int index = elements.length - 1;
        if (stackDeep <= index) {
            index = stackDeep;
        }
        StackTraceElement invoker = elements[index];
        int line = invoker.getLineNumber();
        return line;
    }

    public static String getMethodName(int stackDeep) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // Same clamp as getClassName.
        int index = elements.length - 1;
        if (stackDeep <= index) {
            index = stackDeep;
        }
        StackTraceElement invoker = elements[index];
        String methodName = invoker.getMethodName();
        return methodName;
    }


    public static void i(String msg) {
        LogContrl(Log.INFO, TAG, msg);
    }

    /**
     * Example: a frame in "MainActivity.java" gives tag "MainActivity"; without a file name, class
     * "com.x.Outer$Inner" gives tag "Outer" and file name "Outer.java".
     */
    private static TagHead logLink(StackTraceElement invoker) {
        /*
         * inner class: outer$inner --> Tag: outer
         */
        String fileName = invoker.getFileName();

        String tag;

        if (null == fileName) {
            // 获取不到FileName时, 由类名推出
            String className = invoker.getClassName();
            String[] splits = className.split("\\.");
            if (splits.length > 0) {
                className = splits[splits.length - 1];
            }

            int index = className.indexOf('$');
            // The first '$' is used here, so Outer$Inner$Deep becomes Outer, whereas
            // processTagAndHead uses the last '$' and gives Outer$Inner.
            if (index != -1) {
                // 兼容内部类
                tag = className.substring(0, index);
            } else {
                tag = className;
            }

            fileName = tag + ".java";
        } else {
            int index = fileName.indexOf('.');
            // Cuts at the first dot, so "A.B.java" yields "A".
            tag = (index == -1) ? fileName : fileName.substring(0, index);
        }

        String currentThreadName = Thread.currentThread().getName();
        Formatter formatter = new Formatter();
        // Produces text such as "main线程, onCreate(MainActivity.java:42)".
        String s = formatter.format(
                "%s线程, %s(%s:%d)",
                currentThreadName,
                invoker.getMethodName(),
                fileName,
                invoker.getLineNumber()
        ).toString();

        String consoleHead = " [" + s + "]: ";

        String fileHead = consoleHead;

        String[] contents = new String[1];
        contents[0] = s;

        return new TagHead(tag, contents, fileHead);
    }

    /**
     * Frame 0 of the new Throwable is this method itself, so logStackDeep counts frames outward
     * from here; a non-null tag overrides the tag derived from the file name.
     */
    private static TagHead processTagAndHead(String tag) {
        /*
         * inner class: outer$inner --> Tag: outer
         */
        Throwable t = new Throwable();
        StackTraceElement[] stackTrace = t.getStackTrace();

        int stackIndex = logStackDeep;
        if (logStackDeep > stackTrace.length - 1) {
            stackIndex = stackTrace.length - 1;
        }
        StackTraceElement caller = stackTrace[stackIndex];

        String fullFileName = caller.getFileName();
        String fileName;

        if (null == fullFileName) {
            // 获取不到FileName时, 由类名推出
            String className = caller.getClassName();
            String[] splits = className.split("\\.");
            if (splits.length > 0) {
                className = splits[splits.length - 1];
            }

            int index = className.lastIndexOf('$');
            if (index != -1) {
                fileName = className.substring(0, index); // 兼容内部类: 内部类调用时获取fileName失败, 改为类名作为tag
            } else {
                fileName = className;
            }

            fullFileName = fileName + ".java";

        } else {
            int index = fullFileName.indexOf('.');
            fileName = (index == -1) ? fullFileName : fullFileName.substring(0, index);
        }

        if (null != tag) {
            fileName = tag;
        }

        String currentThreadName = Thread.currentThread().getName();
        Formatter formatter = new Formatter();
        String s = formatter.format(
                "%s, %s(%s:%d)",
                currentThreadName,
                caller.getMethodName(),
                fullFileName,
                caller.getLineNumber()
        ).toString();

        String consoleHead = " [" + s + "]: ";
        String fileHead = consoleHead;

        // With an index of 0 or 1 there are no deeper frames to list, so the header is the single
        // caller line.
        if (stackIndex <= 1) {
            return new TagHead(fileName, new String[]{s}, fileHead);
        }

        // The loop reads frame i + 3 for i up to n - 1, so capping n at length - 3 keeps the
        // highest index, n + 2, inside the trace; example: index 8 and a 30-frame trace list
        // frames 4 to 10 after the first line.
        int n = Math.min(stackIndex, stackTrace.length - 3);

        String[] contents = new String[n];
        contents[0] = s;

        // Pads by the thread name's length plus the two characters of ", " so continuation lines
        // line up under the first line's method name.
        String space = new Formatter()
                .format("%" + (currentThreadName.length() + 2) + "s", "")
                .toString();

        for (int i = 1; i < n; i++) {
            caller = stackTrace[i + 3];
            s = new Formatter().format(
                    "%s%s(%s:%d)",
                    space,
                    caller.getMethodName(),
                    caller.getFileName(),
                    caller.getLineNumber()
            ).toString();
            contents[i] = s;
        }

        return new TagHead(fileName, contents, fileHead);
    }

    public static void v(String msg) {
        LogContrl(Log.VERBOSE, TAG, msg);
    }

    public static void w(String msg) {
        LogContrl(Log.WARN, TAG, msg);
    }

    /**
     * 日志输出，tag自定义，不影响其他环节
     *
     * @param tag 日志tag
     * @param msg 日志内容
     */
    public static void d(String tag, String msg) {
        LogContrl(Log.DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        LogContrl(Log.ERROR, tag, msg);
    }

    public static void i(String tag, String msg) {
        LogContrl(Log.INFO, tag, msg);
    }

    public static void v(String tag, String msg) {
        LogContrl(Log.VERBOSE, tag, msg);
    }

    public static void w(String tag, String msg) {
        LogContrl(Log.WARN, tag, msg);
    }

    /**
     * Bypasses LogUtils and hands the exception to Log.e so its stack trace is printed.
     */
    public static void e(String tag, String msg, Exception e) {
        if (isDebug == true) {
            Log.e(tag, msg, e);
        }
    }




}
