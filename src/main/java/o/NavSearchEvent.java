/*
 * An "nav_search_evt" event carrying one parameter set whose enabled flag is false.
 */
package o;

public final class NavSearchEvent extends ParamsEvent {

	public NavSearchEvent() {
		super("nav_search_evt");
		EventParams eventParams = new EventParams();
		eventParams.enabled = false;
		super.addParams(eventParams);
	}
}
