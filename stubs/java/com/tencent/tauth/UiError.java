// Stand-in for the QQ SDK: error type.
package com.tencent.tauth;

public class UiError {
}
