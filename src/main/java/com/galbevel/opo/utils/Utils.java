/*
 * Static helpers used across the app: screen size lookup, date formatting, a hand-built multipart
 * file upload, byte conversion of bitmaps, streams and file ranges, text checks for phone numbers,
 * email addresses and URLs, opening the system permission screen, rewriting URL hosts, and posting
 * a tracking event. The methods do not call each other, except that getHtmlByteArray hands its
 * stream to inputStreamToByte. The only mutable shared state is the date formatter that formatUTC
 * creates once and then re-patterns on every call.
 */
package com.galbevel.opo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.UserVO;
import com.galbevel.opo.net.ServerUrl;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static String TAG = "Utils";
    /**
     * Request code that both settingPermissionActivity overloads pass to startActivityForResult,
     * so the caller's onActivityResult can recognise the return from the settings screen.
     */
    public static final int CODE_REQUEST_CAMERA_PERMISSIONS = 0x259;
    private static final int MAX_DECODE_PICTURE_SIZE = 1920 * 1440;
    /**
     * Created lazily by the first formatUTC call and reused after that; each later call overwrites
     * its pattern before formatting.
     */
    private static SimpleDateFormat sdf;
    /**
     * Matches exactly 11 digits starting with 1: the leading [1], two [0-9] and eight \d. For
     * example, a 10-digit string or one starting with 2 fails.
     */
    private static String phoneRegex = "^[1][0-9][0-9]\\d{8}$";
    /**
     * Scheme is optional; the host needs at least one dot, so "example.com" passes but "localhost"
     * does not; port, path, query and fragment are optional.
     */
    private static final String URL_REGEX = "^((https?|ftp|file)://)?(([\\w-]+\\.)+[\\w-]+)(:\\d+)?(/[-\\w+&@#/%?=~_|!:,.;]*)?(\\?[\\w+&@#/%?=~_|!:,.;]*)?(#\\w*)?$";
    private static final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getWindowheight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * utc is passed to SimpleDateFormat.format as a Long, which DateFormat treats as epoch
     * milliseconds; a null or empty template falls back to "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatUTC(long utc, String formatTemplate) {
        if (TextUtils.isEmpty(formatTemplate)) {
            formatTemplate = "yyyy-MM-dd HH:mm:ss";
        }
        // A failed construction is swallowed and leaves sdf null, so the next call tries again; an
        // invalid pattern given to applyPattern in the else branch is not caught and propagates.
        if (null == sdf) {
            try {
                sdf = new SimpleDateFormat(formatTemplate, Locale.CHINA);
            } catch (Throwable t) {
            }
        } else {
            sdf.applyPattern(formatTemplate);
        }
        // When no formatter could be built, the literal text "NULL" is returned instead of a date.
        return null == sdf ? "NULL" : sdf.format(utc);
    }

    /**
     * The multipart body is written by hand in this order: boundary line, a part header with field
     * name "file" and the file's name, blank line, raw file bytes, two CRLFs, closing boundary.
     * Any exception, including a non-200 status, an empty body or invalid JSON, is caught and the
     * method returns null; the file stream is closed in finally on both paths.
     */
    public static JSONObject upload(String srcFilePath) {
        Log.d(TAG, "upload begin");
        HttpURLConnection conn;
        String result;
        int serverResponseCode;
        FileInputStream fStream = null;
        try {
            Log.d(TAG, "try");
            String url = "";
            String BOUNDARY = "---------------------------265001916915724";
            String LINEND = "\r\n";
            String MULTIPART_FROM_DATA = "multipart/form-data";
            URL url2 = new URL(url);
            conn = (HttpURLConnection) url2.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + "; boundary=" + BOUNDARY);
            conn.setRequestProperty("content-encoding", "br");
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
            // 获取图片
            fStream = new FileInputStream(srcFilePath);
            int bufferSize;
            int length;
            byte[] buffer;
            // 写图片
            Log.d(TAG, "开始上传images");
            StringBuffer sb = new StringBuffer();
            sb.append("--");
            sb.append(BOUNDARY);
            sb.append(LINEND);
            /**
             * 这里重点注意： name里面的值为服务端需要key 只有这个key 才可以得到对应的文件
             * filename是文件的名字，包含后缀名的 比如:abc.png
             */
            sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"");
            // The filename sent is the text after the last '/', e.g. "/sdcard/pics/b.jpg" gives
            // "b.jpg"; a path without '/' is sent whole.
            String[] sbList = srcFilePath.split("/");
            sb.append(sbList[sbList.length - 1]).append("\"");
            sb.append(LINEND);
            sb.append("Content-Type: image/jpeg");
            sb.append(LINEND);
            sb.append(LINEND);
            String fileMeta = sb.toString();
            Log.d(TAG, "fileMeta:"+fileMeta);
            ds.write(fileMeta.getBytes());
            //上传图片
            bufferSize = Math.min(fStream.available(), 512 * 1024);
            buffer = new byte[bufferSize];
            length = fStream.read(buffer, 0, bufferSize);
            while (length > 0) {
                ds.write(buffer, 0, bufferSize);
                bufferSize = Math.min(fStream.available(), 512 * 1024);
                length = fStream.read(buffer, 0, bufferSize);
            }
            ds.writeBytes(LINEND);
            ds.writeBytes(LINEND);
            Log.d(TAG, "结束上传");
            // The closing delimiter is the boundary with a trailing "--", which marks the end of
            // the multipart body.
            ds.writeBytes("--" + BOUNDARY + "--");
            serverResponseCode = conn.getResponseCode();
            String serverResponseMessage = conn.getResponseMessage();
            System.out.println("" + serverResponseCode);
            System.out.println("" + serverResponseMessage);
            ds.flush();
            ds.close();
            Log.d(TAG, "upload success-----------------------------------------");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer buffer2 = new StringBuffer();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    buffer2.append(line);
                }
                result = buffer2.toString();
                // An empty body is thrown as an exception on purpose; the catch below turns it
                // into a null return.
                if (TextUtils.isEmpty(result)) {
                    // INTERFACE EXCEPTION
                    throw new NullPointerException("Null response: " + result);
                }
                reader.close();
                Log.d(TAG, "response:" + result);
                return new JSONObject(result);
            } else {
                throw new IllegalStateException(String.format("Error upload response: code:%s  msg:%s", conn.getResponseCode(), conn.getResponseMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fStream != null) {
                try {
                    fStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "upload fail");
        return null;
    }

    /**
     * 保留指定位数的小数
     *
     * @param par
     * @param deci 小数位数
     * @return
     */
    public static double setDecimal(double par, int deci) {
        // Rounds through text: par=3.14159, deci=2 builds "%.2f", which gives "3.14" and parses
        // back to 3.14. Locale.US keeps '.' as the decimal separator so Double.parseDouble can
        // read the result.
        return Double.parseDouble(String.format(Locale.US, "%." + deci + "f", par));
    }

    /**
     * 把Bitmap转Byte
     *
     * @param release 转完是否释放bitmap对象
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean release) {
        byte[] result;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 here; recycling the bitmap
        // afterwards is fine because the bytes are already in output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (release) {
            bmp.recycle();
        }
        result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取网络资源的字节内容
     *
     * @param ipImagePath
     * @return
     */
    public static byte[] getHtmlByteArray(final String ipImagePath) {
        URL url;
        InputStream inStream = null;
        HttpURLConnection conn = null;
        try {
            url = new URL(ipImagePath);
            conn = (HttpURLConnection) url.openConnection();
            // On any status other than 200, or on an exception, inStream stays null;
            // inputStreamToByte then fails inside its own try and returns null, so the whole
            // method returns null.
            if (conn.getResponseCode() == 200) {
                inStream = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] imageByteArray = inputStreamToByte(inStream);
        if (inStream != null) {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
        return imageByteArray;
    }

    /**
     * 把流转Byte
     *
     * @param inStream 流对象
     * @return
     */
    public static byte[] inputStreamToByte(InputStream inStream) {
        // Copies one byte per read() call until end of stream; this method does not close the
        // input stream. Any exception, including a null stream, yields null.
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int ch;
            while ((ch = inStream.read()) != -1) {
                bout.write(ch);
            }
            byte[] imgdata = bout.toByteArray();
            bout.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从文件指定位置读取指定长度的内容
     *
     * @param offset
     * @param readLength
     * @param pathName
     * @return
     */
    public static byte[] readFromFile(String pathName, int offset, int readLength) {
        // Returns null for a null path, a missing file, a negative offset, a non-positive length,
        // or a range past the end of the file.
        if (pathName == null) {
            return null;
        }
        File file = new File(pathName);
        if (!file.exists()) {
            Log.i(TAG, "readFromFile: file not found");
            return null;
        }
        // 读取长度的默认值是整个文件长度
        if (readLength == -1) {
            // -1 means the whole file length, so it only passes the range check with offset 0: for
            // a 100-byte file, offset 40 gives 40+100 > 100 and null is returned.
            readLength = (int) file.length();
        }
        Log.d(TAG, "readFromFile : offset = " + offset + " len = " + readLength + " offset + len = " + (offset + readLength));
        if (offset < 0) {
            Log.e(TAG, "readFromFile invalid offset:" + offset);
            return null;
        }
        if (readLength <= 0) {
            Log.e(TAG, "readFromFile invalid len:" + readLength);
            return null;
        }
        if (offset + readLength > (int) file.length()) {
            Log.e(TAG, "readFromFile invalid file len:" + file.length());
            return null;
        }
        byte[] b = null;
        try {
            RandomAccessFile in = new RandomAccessFile(pathName, "r");
            b = new byte[readLength];
            // 跳转到偏移位置
            in.seek(offset);
            // 读取readLength长度的内容
            in.readFully(b);
            in.close();
        } catch (Exception e) {
            Log.e(TAG, "readFromFile : errMsg = " + e.getMessage());
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 字符串转换成数字
     *
     * @param str
     * @param defValue
     * @return
     */
    public static int parseInt(String str, int defValue) {
        // Null, empty or unparsable text such as "12a" returns defValue.
        try {
            if (str != null && str.length() > 0) {
                return Integer.parseInt(str);
            }
        } catch (Exception e) {
        }
        return defValue;
    }

    public static boolean isMobiles(String mobiles) {
        // Returns false whenever StringUtils.isEmpty reports the input as empty.
        if (StringUtils.isEmpty(mobiles)) {
            return false;
        }
        return Pattern.matches(phoneRegex, mobiles);
    }

    /**
     * @return email格式是否正确
     */
    public static boolean isEmail(String email) {
        // The local part allows letters, digits, '_', '-' and '.'; the domain is either dotted
        // labels or a bracketed start of an IPv4 address; the ending is 2–4 letters or 1–3 digits
        // with an optional ']'. email must be non-null because matches is called on it.
        String regCharSet = "^([a-zA-Z0-9_\\-.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return email.matches(regCharSet);
    }

    public static void settingPermissionActivity(Activity activity) {
        boolean goToSet = false;
        // On the "sys_miui" OS reported by BrandUtils, the vendor permission editor is tried
        // first, but only if some activity resolves the intent. Otherwise the standard app-details
        // settings page for this package opens.
        if (TextUtils.equals(BrandUtils.getSystemInfo().getOs(), "sys_miui")) {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.putExtra("extra_pkgname", activity.getPackageName());
            if (activity.getPackageManager().queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                goToSet = true;
                activity.startActivityForResult(localIntent, Utils.CODE_REQUEST_CAMERA_PERMISSIONS);
            }
        }
        if (!goToSet) {
            // 应用详情界面
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(localIntent, Utils.CODE_REQUEST_CAMERA_PERMISSIONS);
        }
    }

    /**
     * Same choice as the Activity overload, but the result goes to the fragment's
     * onActivityResult; context only supplies the package name and the package manager.
     */
    public static void settingPermissionActivity(Context context, Fragment fragment) {
        boolean goToSet = false;
        if (TextUtils.equals(BrandUtils.getSystemInfo().getOs(), "sys_miui")) {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.putExtra("extra_pkgname", context.getPackageName());
            if (context.getPackageManager().queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                goToSet = true;
                fragment.startActivityForResult(localIntent, Utils.CODE_REQUEST_CAMERA_PERMISSIONS);
            }
        }
        if (!goToSet) {
            // 应用详情界面
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            fragment.startActivityForResult(localIntent, Utils.CODE_REQUEST_CAMERA_PERMISSIONS);
        }
    }

    /**
     * 处理下划线
     *
     * @param url
     * @return
     */
    public static String checkUrl(String url) {
        String result = url.replace("https://", "").replace("http://", "");
        if (StringUtils.isEmpty(result)) {
            return url;
        }
        if (result.split("/")[0].contains("_")) {
            // String.replace swaps every occurrence of the host text in url, not only the first
            // one.
            url = url.replace(result.split("/")[0], result.split("/")[0].replaceAll("_", "-"));
        }
        return url;
    }

    /**
     * 埋点
     */
    public static void buryPoint(String menuCode) {
        // Empty codes are dropped; otherwise the current org, user and activity from
        // AppApplication are dereferenced, so each must be non-null.
        if (StringUtils.isEmpty(menuCode)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        OrgVO currentOrg = AppApplication.getInstance().getOrg();
        UserVO user = AppApplication.getInstance().getUser_2();
        try {
            jsonObject.put("modelId", menuCode);
            jsonObject.put("natureCode", currentOrg.getNatureCode());
            jsonObject.put("code", currentOrg.getCode());
            jsonObject.put("staffId", user.getStaffId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks are empty, so the response and any error from the tracking request are
        // ignored.
        AppApplication.getInstance().getCurretActivity().getDataFromServer(ServerUrl.buryPointUrl, jsonObject, BaseResp.class, baseResp -> {
        }, error -> {
        });
    }

    public static boolean isUrl(String urlStr) {
        // Surrounding whitespace is trimmed before matching, so " example.com " is accepted.
        if (urlStr == null || urlStr.trim().isEmpty()) {
            return false;
        }
        return URL_PATTERN.matcher(urlStr.trim()).matches();
    }


}
