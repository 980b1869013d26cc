package com.hy.onlineedu.view;

/**
 * This interface has no methods, so implementing it only tags a type.
 */
public interface Marker {

}
