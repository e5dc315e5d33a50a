// Stand-in for eXo.
package org.exoplatform.container;

public class ExoContainerContext {
	public static ExoContainer current;

	public static ExoContainer getCurrentContainer() {
		return current;
	}
}
