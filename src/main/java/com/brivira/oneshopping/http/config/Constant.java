/*
 * Holds names shared by the code that reads and writes preferences and Bundles, plus one mutable
 * static count.
 */
package com.brivira.oneshopping.http.config;

/**
 * SharedPreferences file names and keys, Bundle keys and the shared unread-message count.
 */
public class Constant {

    /**
     * The preferences file where HttpShell.pack looks up the encryption key and IV.
     */
    public static final String SP_YIHAOCANG = "yihaocang";
    /**
     * Written from the InitResponse of Api.initSession (1000): the 32-char session and the
     * Base64 AES key and IV that Api.autoBuildMode reads.
     */
    public static final String SP_SESSION = "session";
    public static final String SP_ENCRYPT_KEY = "encrypt_key";
    public static final String SP_ENCRYPT_IV = "encrypt_iv";
    public static final String SP_SEARCH_HISTORY = "search_history";

    public static final String SP_Advert = "advert";

    /**
     * Not final: a plain static int that any code can change, 0 until set.
     */
    public static int UNREADMESSAGE;

    public static final String GOODS_LIST_JUMP_TYPE = "goods_list_jump_type";
    public static final String GOODS_LIST_JUMP_ID = "goods_list_jump_id";
    public static final String GOODS_LIST_PROM_TYPE = "goods_list_prom_type";
    public static final String GOODS_LIST_JUMP_TITLE = "goods_list_jump_title";
}
