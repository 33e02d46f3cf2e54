// Plain stand-in for the Baidu map/location SDK (which can't be had here): where a map shows its logo.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightBottom
}
