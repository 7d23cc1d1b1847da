/*
 * Binds BaseListResp's type parameter to SelectItem from the model package instead.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.model.SelectItem;

public class SelectItemListResp extends BaseListResp<SelectItem> {
}
