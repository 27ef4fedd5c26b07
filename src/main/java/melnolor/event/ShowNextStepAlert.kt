/*
 * Value holder wrapping a single NextStepAlert, compared by its contents.
 */
package melnolor.event

import alert.NextStepAlert

data class ShowNextStepAlert(val nextStepAlert: NextStepAlert)
