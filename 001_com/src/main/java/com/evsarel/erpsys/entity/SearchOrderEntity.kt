/*
 * Order search response whose list items reuse the shared OrderDataBean model.
 */
package com.evsarel.erpsys.entity

class SearchOrderEntity : BaseResultDataArray<OrderDataBean>()
