/*
 * Subclass of zze that keeps a TaskCompletionSource in a public final field, so code holding this
 * object can later complete that task.
 */
package app.appset;

import com.google.android.gms.internal.appset.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetTaskHolder extends zze {
	
	public final TaskCompletionSource taskSource;
	
	public AppSetTaskHolder(TaskCompletionSource taskSource) {
		this.taskSource = taskSource;
	}
}
