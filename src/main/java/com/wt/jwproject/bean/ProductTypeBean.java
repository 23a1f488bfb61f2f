package com.wt.jwproject.bean;

/**
 * Reply of api/Home/TypeSearch (pageType 1): the product categories for the filters, in the
 * same shape as the category page's reply.
 */
public class ProductTypeBean extends FenLeiBean {
}
