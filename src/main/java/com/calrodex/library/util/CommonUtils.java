/*
 * Stateless helpers for an Android app: network and process checks, date formatting and parsing,
 * screen and package queries, input validation, device fields, and compressing a local image into
 * an upload model. Date patterns use Locale.CHINA. On unparseable text the parsing helpers return
 * null, 0 or the current time; formatTimestamp(String) is the exception and throws on non-numeric
 * text.
 */
package com.calrodex.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具
 */
public class CommonUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前进程名，用作本地存储文件名的前缀
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Falls back to the package name, which Android uses as the default process name, when the
        // pid is not listed.
        return context.getPackageName();
    }

    /**
     * 毫秒时间戳转日期
     */
    public static String formatTimestamp(long millis) {
        // Date only, in the default time zone; e.g. 0 gives 1970-01-01 under UTC.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String formatTimestamp(String millis) {
        // Surrounding spaces are trimmed; non-numeric text throws NumberFormatException.
        return formatTimestamp(Long.parseLong(millis.trim()));
    }

    /**
     * 屏幕宽高（px）
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 so the cast rounds instead of truncating; e.g. 3 dp at density 1.5 gives 4.5 +
        // 0.5, so 5 rather than 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension by name; returns 0 when it cannot be
        // found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 8-20位，必须由字母和数字组成
     */
    public static boolean isValidPassword(String password) {
        // The lookaheads require at least one digit and one letter, and the class then allows only
        // 8 to 20 letters and digits; e.g. abcd1234 passes, abcdefgh fails.
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,20}$");
    }

    public static boolean isValidPhoneNumber(String phone) {
        // Eleven digits: a 1, then one digit from 3 to 9, then nine more.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns an empty string here, or 0 for the version code, when the package cannot be
        // found.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 fill only basic fields, such as the version name and code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 打开拨号界面
     */
    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Lets a non-Activity context start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * 解析 yyyy/MM/dd HH:mm 或 yyyy/MM/dd 形式的时间
     */
    public static Calendar parseCalendarSlash(String text) {
        Calendar calendar = Calendar.getInstance();
        // Chooses the pattern by trimmed length: more than 10 characters means a time part follows
        // the 10-character yyyy/MM/dd.
        String pattern = text.trim().length() > 10 ? "yyyy/MM/dd HH:mm" : "yyyy/MM/dd";
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()));
        } catch (ParseException e) {
            // On a parse failure, the calendar keeps the current time.
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 比较两个 yyyy-MM-dd HH:mm:ss 时间，first 晚于 second 返回 1，早于返回 -1，相同或无法解析返回 0
     */
    public static int compareDateStrings(String first, String second) {
        Date a = parseDateTime(first);
        Date b = parseDateTime(second);
        if (a == null || b == null) {
            return 0;
        }
        return a.compareTo(b);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    public static Date parseDateTime(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Trailing text after a full match is ignored; text that does not fit the pattern
            // gives null.
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * now 与 then 相距的描述，如“1分钟内”、“5分钟前”
     */
    public static String getRelativeTime(Date now, Date then) {
        if (then == null) {
            return "1分钟内";
        }
        // Whole minutes, truncated: 59 seconds gives 0, and a future then gives a negative count;
        // both fall into the first case.
        long minutes = (now.getTime() - then.getTime()) / 60000;
        if (minutes < 1) {
            return "1分钟内";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Integer division; e.g. 150 minutes gives 2 hours.
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    public static String removeWhitespace(String text) {
        // \s removes spaces, tabs and line breaks; null gives an empty string.
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /**
     * 把本地图片压缩为上传模型，图片无法解码时返回 null
     */
    public static ZSLUploadFileModel createUploadFileModel(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, not the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit within 1280; e.g. 4000x3000 needs sample 4,
        // giving 1000x750. An undecodable file leaves sample at 1.
        while (options.outWidth / sample > 1280 || options.outHeight / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 becomes the upload bytes, and the decoded bitmap is kept as the
        // thumbnail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        ZSLUploadFileModel model = new ZSLUploadFileModel();
        model.setPath(path);
        // The file name is set to the full path.
        model.setFileName(path);
        model.setFileData(out.toByteArray());
        model.setThumbnail(bitmap);
        return model;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    /**
     * 没有光线传感器的多为模拟器
     */
    public static boolean hasNoLightSensor(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing SensorManager counts as no light sensor.
        return manager == null || manager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }
}
