/*
 * Subclass that adds nothing to the assist service's binding behaviour.
 */
package com.uc.base.system.oomadj;

public class ForegroundAssistServiceMain extends ForegroundAssistService {
}
