/*
 * Holds two lists of WorkBenchVO that Gson fills from the snake_case JSON keys named in the
 * annotations. Neither list is copied or checked, and each stays null when its key is absent.
 */
package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.WorkBenchVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkBenchResp {

    /**
     * Gson reads and writes this field under the JSON key common_application, not the Java field
     * name.
     */
    @SerializedName("common_application")
    private List<WorkBenchVO> commonApplication;
    /**
     * Maps to the JSON key workbench_data; renaming the Java field leaves serialization unchanged.
     */
    @SerializedName("workbench_data")
    private List<WorkBenchVO> workbenchData;

    public List<WorkBenchVO> getWorkbenchData() {
        return workbenchData;
    }

    public void setWorkbenchData(List<WorkBenchVO> workbenchData) {
        this.workbenchData = workbenchData;
    }

    public List<WorkBenchVO> getCommonApplication() {
        return commonApplication;
    }

    public void setCommonApplication(List<WorkBenchVO> commonApplication) {
        this.commonApplication = commonApplication;
    }
}
