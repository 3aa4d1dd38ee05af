package com.caldaren.view;

/**
 * 协议链接片段（同 NoLineColorSpan）
 */
public abstract class ClickableProtocolSpan extends NoLineColorSpan {
}
