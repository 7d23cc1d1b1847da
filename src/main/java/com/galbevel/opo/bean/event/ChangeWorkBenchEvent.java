/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.galbevel.opo.bean.event;

public class ChangeWorkBenchEvent {
}
