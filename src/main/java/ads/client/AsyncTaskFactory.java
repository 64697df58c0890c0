/*
 * Abstract source of asynchronous work: each subclass builds a zzdri future that yields no value.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzdri;

public abstract class AsyncTaskFactory {
	public abstract zzdri<Void> createTask();
}
