/*
 * Collects unrelated static helpers: date and duration formatting, JPEG recompression of an image
 * file into app storage, a mobile-number pattern check, Glide avatar loading and numeric version
 * comparison. compressImage drives qualityCompress; the other methods stand alone.
 */
package com.garletor.teacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garletor.teacher.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseUtil {
    
    public static String longtimeToStr(int time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // time is in seconds; the L suffix makes the multiply long, so values above 2147483
        // seconds do not overflow int. The result is in the device's default time zone.
        long l = time * 1000L;
        String date = format.format(new Date(l));
        return date;
    }
 public static String timeToStr() {
     SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
     // 当前时间的time值
      long time = System.currentTimeMillis() ;
     String date = format.format(new Date(time));
     return date;
 }
    /**
     * 格式化现实音频时间
     */
    public static String formatTime(int time) {
        // time is in milliseconds; GMT keeps the zone offset out of the result, so 65000 gives
        // 01:05. Only minutes and seconds are shown, so 3661000 also gives 01:01.
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String dateString = formatter.format(date);
        return dateString;
    }
    /**
     * 质量压缩
     */
    public static void qualityCompress(Bitmap bitmap, File saveFile) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Quality 30 of 100 applies whatever the source format was; the whole JPEG is built in
        // memory before the file is opened.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, os);

        // A failed write reaches compressImage, which then returns no path.
        try (FileOutputStream fos = new FileOutputStream(saveFile)) {
            fos.write(os.toByteArray());
            fos.flush();
        }
    }
    /**
     * 压缩图片
     */
    public static String compressImage(Context context, String inputPath) {
        String cachePath = "";
        try {
            // A new name on each call from the current milliseconds, under the app's private files
            // directory.
            File saveFile = new File(context.getApplicationContext().getFilesDir().getAbsolutePath(), "yjy_" + System.currentTimeMillis()
                    + ".jpg");
            // decodeFile returns null for an unreadable or non-image path; qualityCompress then
            // throws, and the catch leaves the result empty.
            Bitmap bitmap = BitmapFactory.decodeFile(inputPath);
            Log.e("===compressImage===", "====开始==压缩==saveFile==" + saveFile.getAbsolutePath());
            qualityCompress(bitmap, saveFile);
            Log.e("===compressImage===", "====完成==压缩==saveFile==" + saveFile.getAbsolutePath());
            cachePath = saveFile.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An empty string means failure; otherwise this is the absolute path of the new JPEG.
        return cachePath;
    }

    /**
     * 验证手机号码
     *
     * @return [1]：代表第1位为数字1； [345789]：代表第二位可以为3、4、5、7、8、9任意一个; \\d{9}:：代表后面可以有9位0-9之间的数字；
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        Pattern p = Pattern
                .compile("[1][345789]\\d{9}");
        Matcher m = p.matcher(mobiles);

        // matches requires the whole string to fit, so exactly 11 digits: 13800000000 passes,
        // while a leading + or any spaces fail.
        return m.matches();
    }
    /**
     * 圆形图片显示
     */
    public static void loadCircleImage(ImageView imageView,String url){
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_avatar_default)//默认显示图片
                .error(R.mipmap.common_avatar_default);//异常是显示图片
        // The request is tied to the view's context; while loading or after a failed load the
        // default avatar shows.
        Glide.with(imageView.getContext()).load(url).apply(requestOptions).into(imageView);

    }

    /**
     * Returns 1, 0 or -1 by comparing numeric segments split on dots or underscores; a non-numeric
     * segment such as 2-beta in 1.2-beta throws NumberFormatException, and a null argument throws
     * NullPointerException.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("[._]");
        String[] version2Array = version2.split("[._]");
        int minLen = Math.min(version1Array.length,version2Array.length);
        long diff = 0;

        // Empty-bodied loop that stops at the first unequal segment, leaving that difference in
        // diff: 1.10 vs 1.9 stops at i=1 with diff 1. When all shared segments match, diff stays
        // 0.
        for (int i = 0; i < minLen && (diff = Long.parseLong(version1Array[i]) - Long.parseLong(version2Array[i])) == 0; i++) {

        }

        // With an equal common prefix, extra segments decide only if one is nonzero, so 1.2 equals
        // 1.2.0 while 1.2.1 is greater than 1.2.
        if (diff == 0) {
            for (int i = minLen; i < version1Array.length; i++) {
                if (Long.parseLong(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = minLen; i < version2Array.length; i++) {
                if (Long.parseLong(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff>0?1:-1;
        }
    }

}
