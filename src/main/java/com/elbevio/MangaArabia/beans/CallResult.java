/*
 * Response body whose only content is a nested Message, read through getMessage.
 */
package com.elbevio.MangaArabia.beans;

public class CallResult {
    private Message message;

    public Message getMessage() {
        return message;
    }
}
