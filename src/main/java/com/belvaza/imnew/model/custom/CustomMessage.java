package com.belvaza.imnew.model.custom;

import com.belvaza.imnew.model.ChatMessage;

/**
 * 自定义消息：不按聊天气泡、而是在列表中间显示一行内容的消息（由 CustomMsgItemWidget 显示）。
 */
public abstract class CustomMessage extends ChatMessage {
}
