package com.jackwang.ioscheck;

// Stand-in for IOSSwitchButton's SwitchListener: told the new checked state.
public interface SwitchListener {
    void changeCheck(boolean isChecked);
}
