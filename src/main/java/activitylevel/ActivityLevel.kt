package activitylevel

/** What a page needs of the member: nothing (LevelZero), or a logged-in member (LevelOne). */
enum class ActivityLevel { LevelZero, LevelOne }
