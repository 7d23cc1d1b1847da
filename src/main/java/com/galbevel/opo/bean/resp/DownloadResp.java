/*
 * Declares an empty class that, unlike its neighbours, extends no base type.
 */
package com.galbevel.opo.bean.resp;

public class DownloadResp {
}
