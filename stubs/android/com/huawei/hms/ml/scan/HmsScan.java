package com.huawei.hms.ml.scan;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for HMS ScanKit HmsScan: one decoded code (text, scan type bit, border, zoom hint).
public class HmsScan implements Parcelable {
    /**
     * The real HmsScan also holds corner points, form type and parsed details; this stub keeps
     * only these four values.
     */
    private final String originalValue;
    private final int scanType;
    private final Rect borderRect;
    private final double zoomValue;

    HmsScan(String originalValue, int scanType, Rect borderRect, double zoomValue) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.borderRect = borderRect;
        this.zoomValue = zoomValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    public Rect getBorderRect() {
        return borderRect;
    }

    public double getZoomValue() {
        return zoomValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeInt(scanType);
        dest.writeParcelable(borderRect, flags);
        dest.writeDouble(zoomValue);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in.readString(), in.readInt(), in.readParcelable(Rect.class.getClassLoader()), in.readDouble());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
