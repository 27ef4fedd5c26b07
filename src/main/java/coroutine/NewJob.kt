package coroutine

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** A parent job whose children fail alone, for a screen's own coroutine scope. */
fun newJob(): Job = SupervisorJob()
