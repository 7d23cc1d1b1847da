/*
 * Subclasses BaseListResp with plain String as the element type, adding nothing.
 */
package com.galbevel.opo.bean.resp.list;

public class AuthListResp extends BaseListResp<String> {
}
