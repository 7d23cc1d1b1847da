/*
 * Wraps a list of child OrgVO entries under the field name childs; the list is null until set.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

public class TargetVO {
    private List<OrgVO> childs;

    public List<OrgVO> getChilds() {
        return childs;
    }

    public void setChilds(List<OrgVO> childs) {
        this.childs = childs;
    }
}
