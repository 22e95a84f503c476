/*
 * Abstract base that pairs BaseSchema with the Context marker type and adds nothing of its own.
 */
package com.selvelio.analytics.models.schemas.contexts.support;

import analytics.BaseSchema;

public abstract class BaseContext extends BaseSchema implements Context {

}
