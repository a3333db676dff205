package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.model.CommEntity;

/**
 * A search filter option.
 */
public class SearchBrand extends CommEntity {
}
