/*
 * Callback that receives the avatar the user picked, as an untyped object.
 */
package com.elbevio.MangaArabia.listeners;

public interface OnChooseAvatarListener {
    void OnChooseAvatar(Object o);
}
