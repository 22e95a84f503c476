/*
 * Marker interface with no members; it tags Schema types that act as contexts.
 */
package com.selvelio.analytics.models.schemas.contexts.support;

import com.selvelio.analytics.models.schemas.Schema;

public interface Context extends Schema {

}
