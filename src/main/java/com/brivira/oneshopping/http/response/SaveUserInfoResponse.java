/*
 * Adds no fields to CommEntity, so only its inherited members carry data.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.model.CommEntity;

public class SaveUserInfoResponse extends CommEntity {
}
