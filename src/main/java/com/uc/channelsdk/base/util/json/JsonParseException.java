/*
 * Unchecked exception, so throwing methods need not declare it; each constructor passes its
 * message and cause straight to RuntimeException.
 */
package com.uc.channelsdk.base.util.json;

public class JsonParseException extends RuntimeException {
  public JsonParseException() {
    super();
  }

  public JsonParseException(String message) {
    super(message);
  }

  public JsonParseException(String message, Throwable cause) {
    super(message, cause);
  }

  public JsonParseException(Throwable cause) {
    super(cause);
  }
}
