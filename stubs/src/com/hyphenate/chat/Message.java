// Stand-in for the Easemob (Hyphenate) customer-service SDK message type (com.hyphenate.chat.Message), which Maven Central does not serve.
package com.hyphenate.chat;

/**
 * A chat message of the customer-service SDK. The app only passes it along.
 */
public class Message {
}
