/*
 * Static helpers used around the app, holding no state: lenient parsing that returns a caller
 * default instead of throwing, empty checks that can show a short toast, decimal rounding, order
 * status labels, dialing and system lookups. Several build on each other: getText feeds
 * isEmpty(EditText), getFloat feeds getAvg and the String getFloatFormat, and ValueGetter is the
 * callback that getTotal sums.
 */
package com.galbevel.opo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.LogUtils;

import java.io.Closeable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MiscUtils {

    /**
     * 获取当前程序的版本名
     */
    public static String getVersionName(Context cxt) {
        try {
            // Any failure in the lookup is swallowed, so callers must handle a null result.
            return cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 去除文字前后的空格
     *
     * @param editText 文字输入框
     * @return 内容
     */
    public static String getText(EditText editText) {
        // Throws on a null editText; trim also strips leading and trailing control characters, not
        // only spaces.
        return editText.getText().toString().trim();
    }

    public static void closeQuiet(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(getText(editText));
    }

    /**
     * 非空判断并显示toast
     *
     * @param text 文字
     * @param msg  toast的内容
     * @return 是否不为空
     */
    public static boolean showToast(String text, String msg) {
        // Returns true when text is present, so it reads as a guard; null or "" shows msg and
        // returns false.
        if (TextUtils.isEmpty(text)) {
            com.blankj.utilcode.util.ToastUtils.showShort(msg);
            return false;
        }
        return true;
    }

    /**
     * Java picks this overload for non-String first arguments; a String first argument binds to
     * the (String, String) overload instead.
     */
    public static boolean showToast(Object object, String msg) {
        if (object == null) {
            com.blankj.utilcode.util.ToastUtils.showShort(msg);
            return false;
        }
        return true;
    }

    /**
     * The message comes first here: the result is true as soon as any argument is non-null,
     * otherwise a toast and false; showToast("m") passes an empty array and so also fails.
     */
    public static boolean showToast(String msg, Object... object) {
        if (object == null) {
            com.blankj.utilcode.util.ToastUtils.showShort(msg);
            return false;
        }
        for (Object o : object) {
            if (o != null)
                return true;
        }
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
        return false;
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
        // an empty phone opens it blank.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        if (!TextUtils.isEmpty(phone)) {
            intent.setData(Uri.parse("tel:" + phone));
        }
        // A non-Activity context, such as the application context, needs FLAG_ACTIVITY_NEW_TASK or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Matches "1" to "12" as exact strings; null, "01" or anything else gets the unknown-status
     * label.
     */
    public static String getOrderStatusText(String status) {
        if (TextUtils.equals("1", status)) {
            return "已结算";
        }
        if (TextUtils.equals("2", status)) {
            return "线上已结清";
        }
        if (TextUtils.equals("3", status)) {
            return "待确认预约";
        }
        if (TextUtils.equals("4", status)) {
            return "预约成功";
        }
        if (TextUtils.equals("5", status)) {
            return "救援中";
        }
        if (TextUtils.equals("6", status)) {
            return "已竣工";
        }
        if (TextUtils.equals("7", status)) {
            return "已派工";
        }
        if (TextUtils.equals("8", status)) {
            return "已取消预约";
        }
        if (TextUtils.equals("9", status)) {
            return "已评价";
        }
        if (TextUtils.equals("10", status)) {
            return "已提交结算";
        }
        if (TextUtils.equals("11", status)) {
            return "已取消结算";
        }
        if (TextUtils.equals("12", status)) {
            return "线下已结清";
        }
        return "未知状态";
    }

    public static int getCount(Object[] objects) {
        return objects == null ? 0 : objects.length;
    }

    public static int getInt(String str, int defaultValue) {
        try {
            // Null, blank or non-integer text such as "1.5" all throw here, so getInt("1.5", -1)
            // returns -1 while getInt("42", -1) returns 42.
            return Integer.parseInt(str);
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static float getFloat(String str, float defaultValue) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static String getFloatFormat(String value, String errorResutl) {
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            // Bad input becomes 0 here instead of reaching the catch, so "abc" yields "0.00"
            // rather than errorResutl; "12.3" yields "12.30".
            Float floatValue = getFloat(value, 0.0f);
            errorResutl = df.format(floatValue);
        } catch (Exception e) {
            LogUtils.e("getFloatFormat " + e.toString());
        }
        LogUtils.e("getFloatFormat " + " floatValue = " + errorResutl);
        return errorResutl;
    }

    public static String getFloatFormat(float floatValue, String errorResutl) {
        if (floatValue == 0) {
            return "0.00";
        }
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            errorResutl = df.format(floatValue);
        } catch (Exception e) {
            LogUtils.e("getFloatFormat " + e.toString());
        }
        LogUtils.e("getFloatFormat " + " floatValue = " + errorResutl);
        return errorResutl;
    }

    /**
     * Rounds value to the DecimalFormat pattern in number by formatting and parsing back, e.g.
     * ("3.14159", 0f, "0.00") gives 3.14f; a value that does not parse returns errorResutl
     * unchanged.
     */
    public static float getFloatFormat(String value, float errorResutl, String number) {
        try {
            errorResutl = Float.parseFloat(value);

            DecimalFormat df = new DecimalFormat(number);

            // If this round-trip throws, errorResutl already holds the unrounded value from the
            // first parse, and that is what gets returned.
            errorResutl = Float.parseFloat(df.format(errorResutl));
        } catch (Exception e) {
            LogUtils.e("getFloatFormat " + e.toString());
        }
        LogUtils.e("getFloatFormat " + " floatValue = " + errorResutl);
        return errorResutl;
    }

    public static float getFloatFormat(float floatValue, float errorResutl, String number) {
        try {

            DecimalFormat df = new DecimalFormat(number);

            errorResutl = Float.parseFloat(df.format(floatValue));
        } catch (Exception e) {
            LogUtils.e("getFloatFormat " + e.toString());
        }
        LogUtils.e("getFloatFormat " + " floatValue = " + errorResutl);
        return errorResutl;
    }


    public static String getString(String str, String defaultValue) {
        // The checks are case-sensitive: "null" and "(NULL)" fall back to defaultValue, but "NULL"
        // is returned as is.
        return !TextUtils.isEmpty(str) && !TextUtils.equals("null", str) && !TextUtils.equals("(NULL)", str) ? str : defaultValue;
    }

    public static boolean isEmpty(CharSequence str) {
        // "null" in any letter case counts as empty; otherwise the text is empty only if every
        // character is a space, tab, CR or LF, so " \t\n" is empty and " a " is not.
        if (str == null || "".equals(str) || "null".equalsIgnoreCase(str.toString())) {
            return true;
        } else
            for (int i = 0; i < str.length(); i++)
                if (str.charAt(i) != 0x20 // 半角空格
                        && str.charAt(i) != 0x09// 水平制表符,即Tab
                        && str.charAt(i) != 0x0D// 回车符
                        && str.charAt(i) != 0x0A)// 换行符
                    return false;
        return true;
    }

    public static final boolean isEmpty(CharSequence[] strs) {
        // True if any element is empty, so false means every element is filled; an empty array
        // gives false.
        for (CharSequence string : strs) {
            if (isEmpty(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据目标对象和泛型参数中的元素来获取目标对象的泛型参数的实际类
     *
     * @param o
     * @param index
     * @return
     */
    public static Class<?> getTypeClass(Object o, int index) {
        // Reads the type arguments of the direct generic superclass, so o must be an instance of a
        // subclass that fixes them, e.g. new Base<User>(){}; a non-generic superclass, or an
        // argument that is itself parameterized and fails the Class cast, gives null.
        Class<?> entityClass = null;
        try {
            Type type = o.getClass().getGenericSuperclass();
            ParameterizedType parameterizedType = null;
            if (type instanceof ParameterizedType) {// 当type表示参数化类型时
                parameterizedType = ((ParameterizedType) type);
            }
            Type[] types = null;
            if (parameterizedType != null) {
                types = parameterizedType.getActualTypeArguments();// 获取参数类型的实际类型数组
            }
            if (types == null || types.length < index) {// 先判断泛型参数长度是否满足条件
                entityClass = null;
            } else {
                entityClass = (Class<?>) types[index];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entityClass;
    }


    public interface ValueGetter<T> {
        int getValue(T object);
    }


    public static float getAvg(String... score) {
        if (score == null || score.length == 0) {
            return 0;
        }
        float total = 0;
        for (String value : score) {
            // Bad entries count as 0 but still add to the divisor, so getAvg("4", "x") is 2.0.
            total = total + getFloat(value, 0);
        }
        return total / score.length;

    }

    /**
     * Whitespace-only strings count as present here, unlike isEmpty(CharSequence); when nothing
     * matches, the result is null.
     */
    public static String getNotEmpty(String... texts) {
        if (texts != null) {
            for (String string : texts) {
                if (!TextUtils.isEmpty(string))
                    return string;
            }
        }
        return null;
    }

    /**
     * Joins with bare commas, e.g. [a, b] gives "a,b"; a null element appends the text "null".
     */
    public static String getList(ArrayList<String> strings, String defaultValue) {
        if (strings == null || strings.isEmpty()) {
            return defaultValue;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < strings.size(); i++) {
                stringBuilder.append(strings.get(i));
                if (i < strings.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            return stringBuilder.toString();
        }
    }

    public static double getDouble(String doubleNumber) {
        try {
            // There is no caller default here: any failure is printed and yields 0.
            return Double.parseDouble(doubleNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 求总数
     *
     * @param list
     * @param valueGetter
     * @param <T>
     * @return
     */
    public static <T> int getTotal(List<T> list, ValueGetter<T> valueGetter) {
        // Uses an int sum, so a large total wraps silently; a null or empty list returns 0 without
        // calling valueGetter.
        int total = 0;
        if (list != null && !list.isEmpty()) {
            for (T t : list) {
                total += valueGetter.getValue(t);
            }
        }
        return total;
    }

    /**
     * 获取网络连接状况
     *
     * @return true 有网络
     */
    public static boolean netAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Also false when the active network is still connecting rather than connected.
            return ni != null && ni.isConnected();
        }
        return false;
    }

    public static Class getActivityFromIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        ActivityInfo info = intent.resolveActivityInfo(pm, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) {
            return null;
        }
        String className = info.name;
        try {
            // The resolved name may not load through this class loader; that case is printed and
            // null is returned.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
