/*
 * Carries one organization id, boxed as an Integer so that an unset id reads as null.
 */
package com.galbevel.opo.bean.vo;

/*
 * 绑定机构
 * */

public class BindOrgVO {
    private Integer orgId;

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }
}
