/*
 * Builds one database session over eight DAOs. For each DAO the constructor clones its config from
 * the map, gives the clone an identity scope of the requested type, constructs the DAO on that
 * clone with this session as owner, and registers it under its entity class. Callers then reach a
 * DAO through its getter or through the base session's class-keyed lookup, and clear() empties all
 * eight identity scopes.
 */
package com.vector.guru99.db.gen;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configs; each holds the identity scope that caches entities for its DAO.
     */
    private final DaoConfig coursesDaoConfig;
    private final DaoConfig course_categoryDaoConfig;
    private final DaoConfig quizDaoConfig;
    private final DaoConfig questionDaoConfig;
    private final DaoConfig lessonDaoConfig;
    private final DaoConfig lessonDetailsDaoConfig;
    private final DaoConfig contactsDaoConfig;
    private final DaoConfig devicesDaoConfig;
    private final CoursesDao coursesDao;
    private final course_categoryDao course_categoryDao;
    private final QuizDao quizDao;
    private final QuestionDao questionDao;
    private final LessonDao lessonDao;
    private final LessonDetailsDao lessonDetailsDao;
    private final ContactsDao contactsDao;
    private final DevicesDao devicesDao;

    /**
     * Each of the eight DAO classes must be a key in daoConfigMap: a missing key makes get return
     * null and the clone call throw. Because of the clone, initIdentityScope sets up this
     * session's copy, not the config object stored in the map.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        coursesDaoConfig = daoConfigMap.get(CoursesDao.class).clone();
        coursesDaoConfig.initIdentityScope(type);

        course_categoryDaoConfig = daoConfigMap.get(course_categoryDao.class).clone();
        course_categoryDaoConfig.initIdentityScope(type);

        quizDaoConfig = daoConfigMap.get(QuizDao.class).clone();
        quizDaoConfig.initIdentityScope(type);

        questionDaoConfig = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        lessonDaoConfig = daoConfigMap.get(LessonDao.class).clone();
        lessonDaoConfig.initIdentityScope(type);

        lessonDetailsDaoConfig = daoConfigMap.get(LessonDetailsDao.class).clone();
        lessonDetailsDaoConfig.initIdentityScope(type);

        contactsDaoConfig = daoConfigMap.get(ContactsDao.class).clone();
        contactsDaoConfig.initIdentityScope(type);

        devicesDaoConfig = daoConfigMap.get(DevicesDao.class).clone();
        devicesDaoConfig.initIdentityScope(type);

        // Each DAO is given the config whose identity scope was set above, so the configs must be
        // prepared first.
        coursesDao = new CoursesDao(coursesDaoConfig, this);
        course_categoryDao = new course_categoryDao(course_categoryDaoConfig, this);
        quizDao = new QuizDao(quizDaoConfig, this);
        questionDao = new QuestionDao(questionDaoConfig, this);
        lessonDao = new LessonDao(lessonDaoConfig, this);
        lessonDetailsDao = new LessonDetailsDao(lessonDetailsDaoConfig, this);
        contactsDao = new ContactsDao(contactsDaoConfig, this);
        devicesDao = new DevicesDao(devicesDaoConfig, this);

        // Registration links each entity class to its DAO, so the base session's entity-based
        // calls, such as insert or load, reach the right table.
        registerDao(Courses.class, coursesDao);
        registerDao(course_category.class, course_categoryDao);
        registerDao(Quiz.class, quizDao);
        registerDao(Question.class, questionDao);
        registerDao(Lesson.class, lessonDao);
        registerDao(LessonDetails.class, lessonDetailsDao);
        registerDao(Contacts.class, contactsDao);
        registerDao(Devices.class, devicesDao);
    }
    
    /**
     * Empties every DAO's cache, so later loads build entities from database rows instead of
     * returning cached instances. Objects already handed out keep their current values.
     */
    public void clear() {
        coursesDaoConfig.getIdentityScope().clear();
        course_categoryDaoConfig.getIdentityScope().clear();
        quizDaoConfig.getIdentityScope().clear();
        questionDaoConfig.getIdentityScope().clear();
        lessonDaoConfig.getIdentityScope().clear();
        lessonDetailsDaoConfig.getIdentityScope().clear();
        contactsDaoConfig.getIdentityScope().clear();
        devicesDaoConfig.getIdentityScope().clear();
    }

    /**
     * The fields are final, so each getter returns the same DAO for the whole session.
     */
    public CoursesDao getCoursesDao() {
        return coursesDao;
    }

    public course_categoryDao getCourse_categoryDao() {
        return course_categoryDao;
    }

    public QuizDao getQuizDao() {
        return quizDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public LessonDao getLessonDao() {
        return lessonDao;
    }

    public LessonDetailsDao getLessonDetailsDao() {
        return lessonDetailsDao;
    }

    public ContactsDao getContactsDao() {
        return contactsDao;
    }

    public DevicesDao getDevicesDao() {
        return devicesDao;
    }

}
